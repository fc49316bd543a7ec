/*
 * Saves the image currently selected in owner.parent to the download directory and reports each
 * outcome with a toast posted through owner.parent.handler. It needs external storage to be
 * mounted and a valid index into owner.parent.images. If a cached copy exists, named by
 * Md5Util.hash of the URL in the image directory, it is copied. Otherwise the file is downloaded
 * when the network is available. An existing destination file is neither overwritten nor fetched
 * again, yet success is still reported.
 */
package cn.com.mm.ui.phone.adapter;

import android.widget.Toast;

import cn.com.mm.bean.ImageItem;
import cn.com.mm.config.PathConfig;
import cn.com.mm.log.Md5Util;
import cn.com.mm.net.HttpUtil;
import cn.com.mm.callback.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

final class SaveImageTask implements Runnable
{
    final ImageBrowser owner;

    SaveImageTask(ImageBrowser owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        if (!ImageLoader.isSdCardMounted()) {
        	owner.parent.handler.post(new Runnable(){

                public void run()
                {
                    Toast.makeText(owner.parent.context, "无法下载,请确认设备已插入SD卡", Toast.LENGTH_SHORT).show();
                }
            });
        	return;
        }
        // Returns silently when there is nothing valid to save at the current index.
        if ((owner.parent.images == null) || (owner.parent.index < 0) || (owner.parent.index >= owner.parent.images.size()) || (owner.parent.images.get(owner.parent.index) == null)) {
        	return;
        }
            // stays true unless the download could not be started
            boolean saved = true;
            String urlStr = ((ImageItem)owner.parent.images.get(owner.parent.index)).getUrl();
            String imageName = Md5Util.hash(urlStr);
            FileInputStream fis = null;
            FileOutputStream fos = null;
            String path=PathConfig.imageDir+File.separator+imageName;
            
            File imageFile = new File(path);
            // The saved file takes the URL's last path segment: for ".../photos/a.jpg" it is
            // "a.jpg". A URL without a separator keeps the whole string, since lastIndexOf gives
            // -1 and adding 1 makes 0.
            String imgName = urlStr.substring(urlStr.lastIndexOf(File.separator)+1);
            String savePath=PathConfig.downloadDir+File.separator+imgName;
            File destinationFile = new File(savePath);
            	try
                {	
            		if (imageFile.exists() && imageFile.canRead())//如果有缓存文件,直接拷贝
                	{
            			if(!destinationFile.exists())
                		{
	            			// The download directory is created on demand before the output stream
	            			// is opened.
	            			String targetDir=savePath.substring(0, savePath.lastIndexOf(File.separator));
	            			File parentDir=new File(targetDir);
	            			if(!parentDir.exists())
	            			{
	            				parentDir.mkdirs();
	            			}    			
	            			fis = new FileInputStream(imageFile);    				
	    					fos = new FileOutputStream(destinationFile);
	    					byte[] bytes=new byte[2048];
		    				int readCount=0;
		    				// read returns -1 at end of file, which ends the loop; each pass
		    				// writes only the bytes actually read into the 2048-byte buffer.
		    				while((readCount=fis.read(bytes))>0)   				
		    					fos.write(bytes,0,readCount);
                		}
                	}else{
                		if(!destinationFile.exists())
                		{
                			// With no network nothing is fetched, and saved turns off the success
                			// toast.
                			if (owner.parent.network.isNetworkAvailable())
                		    {
                		    	HttpUtil.downloadFile(urlStr, savePath); 
                		    }else{
                		    	owner.parent.handler.post(new Runnable(){

                                    public void run()
                                    {
                                        Toast.makeText(owner.parent.context, "无法下载,请确认网络状态", Toast.LENGTH_SHORT).show();
                                    }
                                });
                		        saved = false;
                		    }
                		}
                	}	
            		// Success is also reported when the destination already existed and nothing
            		// was written.
            		if(saved)
            		{
            			owner.parent.handler.post(new Runnable(){
            				public void run()
            				{
            					Toast.makeText(owner.parent.context, "图片已下载到"+savePath, Toast.LENGTH_SHORT).show();
            				}	
            			});
            		}
               }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    // fos is non-null only once the copy has opened the destination, so only a
                    // partial copy is deleted, never a file that existed before.
                    if (fos != null)
                    {
                        destinationFile.delete();
                    }
                    owner.parent.handler.post(new Runnable(){

                        public void run()
                        {
                            Toast.makeText(owner.parent.context, "下载失败,请重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                   
                }finally{
                    // Each stream is closed in its own try, so a failing close of one still lets
                    // the other close.
                    if (fis != null)
                        try
                        {
                            fis.close();
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    if (fos != null)
                        try
                        {
                            fos.close();
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                }

        }
       
    
}
