/*
 * Posts the note from the edit screen on a background thread. It loads the stored token and secret
 * from the "suhu" preferences and stops silently if either is empty. It then signs and sends a
 * multipart POST to the upload endpoint, with the text as field "status" and the local copy of
 * imageUrl as field "pic". Any exception on that path leads to a second, form-encoded POST of the
 * text alone to the update endpoint. Success on either path posts a toast and finishes the
 * activity; if both fail, SendFailedToast is posted.
 */
package cn.com.mm.weibo.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import cn.com.mm.cache2.LocalFileUtils;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.basic.DefaultOAuthConsumer;
import oauth.signpost.http.HttpParameters;

final class NotePostTask implements Runnable {
    final SUHUWeiboEditAct_note activity;

    NotePostTask(SUHUWeiboEditAct_note activity) {
        this.activity = activity;
    }

    @Override 
    public final void run() {
        // Content defaults to the empty string, so the encoding calls below never receive null.
        String content = "";
        if (activity.contentEdit.getText() != null && !TextUtils.isEmpty(activity.contentEdit.getText().toString())) {
            content = activity.contentEdit.getText().toString();
        }
        try {
            SharedPreferences tokenPrefs = activity.getSharedPreferences("suhu", Context.MODE_PRIVATE);
            activity.token = tokenPrefs.getString("token", "");
            activity.tokenSecret = tokenPrefs.getString("tokenSecret", "");
            // This return is inside the try, so a missing token ends the task with no request, no
            // fallback and no toast.
            if (TextUtils.isEmpty(activity.token) || TextUtils.isEmpty(activity.tokenSecret)) return;
            OAuthConsumer consumer = new DefaultOAuthConsumer("YOUR_CONSUMER_KEY", "YOUR_CONSUMER_SECRET");
            consumer.setTokenWithSecret(activity.token, activity.tokenSecret);
            HttpURLConnection connection = (HttpURLConnection) new URL("http://api.t.sohu.com/statuses/upload.json").openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            // The signer runs before any body is written, so the status is given to it as an extra
            // parameter for the signature to cover.
            HttpParameters parameters = new HttpParameters();
            // URLEncoder writes spaces as "+", and each "+" is rewritten as "%20". For example,
            // "hi there" becomes "hi%20there". This encoded form is also what the multipart status
            // part carries.
            String statusMessage = URLEncoder.encode(content, "utf-8").replaceAll("\\+", "%20");
            parameters.put("status", statusMessage);
            // A fixed boundary. The three strings below frame the body as the status part, then
            // the pic part typed as JPEG, then the closing boundary.
            String boundary = "---------------------------37531613912423";
            final String statusHeader = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"status\"\r\n\r\n";
            final String fileHeader = "\r\n--" + boundary + "\r\nContent-Disposition: form-data; name=\"pic\"; filename=\"postpic.jpg\"\r\nContent-Type: image/jpeg\r\n\r\n";
            final String end = "\r\n--" + boundary + "--\r\n";
            File imageFile = new File(LocalFileUtils.getLocalFilePath(activity.imageUrl));
            FileInputStream input = new FileInputStream(imageFile);
            // The whole image is read into one array sized from the file's length.
            byte[] imageData = new byte[(int) imageFile.length()];
            try {
                input.read(imageData);
            } finally {
                input.close();
            }
            connection.setRequestProperty("Content-Type", "multipart/form-data; " + "boundary=" + boundary );
            // Content-Length is the sum of the byte lengths of the five pieces written below, in
            // the same order. Any change to what is written must be mirrored here.
            int contentLength = statusHeader.getBytes().length + statusMessage.getBytes().length + fileHeader.getBytes().length + end.getBytes().length + (int) imageFile.length();
            connection.setRequestProperty("Content-Length", String.valueOf(contentLength) );
            consumer.setAdditionalParameters(parameters);
            // Signing adds the Authorization header, so it must happen before getOutputStream.
            // After that call, request headers can no longer be set.
            consumer.sign(connection);
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(statusHeader.getBytes());
            outputStream.write(statusMessage.getBytes());
            outputStream.write(fileHeader.getBytes());
            outputStream.write(imageData);
            outputStream.write(end.getBytes());
            outputStream.flush();
            outputStream.close();
            System.out.println("Sending request...");
            connection.connect();
            System.out.println("Response: " + connection.getResponseCode() + " " + connection.getResponseMessage());
            // For HTTP error statuses, getInputStream throws, which sends control to the text-only
            // fallback.
            BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            try {
                while ((line = rd.readLine()) != null) {
                    System.out.println(line);
                }
            } finally {
                rd.close();
                connection.disconnect();
            }
            // The toast goes through the handler because this code runs off the UI thread.
            activity.handler.post(new NoteUploadSuccessToast(this));
            activity.finish();
        } catch (Exception e) {
            // Picture upload failed: post the text alone
            try {
                // Reached by any failure in the upload path, such as an unreadable image file or a
                // rejected response. It reuses the token fields already loaded.
                OAuthConsumer consumer = new DefaultOAuthConsumer("YOUR_CONSUMER_KEY", "YOUR_CONSUMER_SECRET");
                consumer.setTokenWithSecret(activity.token, activity.tokenSecret);
                HttpURLConnection connection = (HttpURLConnection) new URL("http://api.t.sohu.com/statuses/update.json").openConnection();
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                HttpParameters parameters = new HttpParameters();
                String statusMessage = URLEncoder.encode(content, "utf-8").replaceAll("\\+", "%20");
                parameters.put("status", statusMessage);
                consumer.setAdditionalParameters(parameters);
                consumer.sign(connection);
                OutputStream outputStream = connection.getOutputStream();
                // The body is "status=" followed by the encoded text with "+" rewritten, the same
                // value the signature was computed over.
                outputStream.write(("status=" + URLEncoder.encode(content, "utf-8")).replaceAll("\\+", "%20").getBytes());
                outputStream.flush();
                outputStream.close();
                connection.connect();
                BufferedReader rd = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                try {
                    // The response body is drained and discarded. Getting here means the server
                    // did not return an error status.
                    while (rd.readLine() != null) {
                    }
                } finally {
                    rd.close();
                    connection.disconnect();
                }
                activity.handler.post(new NoteUpdateSuccessToast(this));
                activity.finish();
            } catch (Exception e1) {
                Log.e("", String.valueOf(e1.getMessage()));
                // The activity is not finished here, so the user stays on the edit screen.
                activity.handler.post(new SendFailedToast(activity));
            }
        }
    }
}
