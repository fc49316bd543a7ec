/*
 * Handles a choice in the share dialog: each case first checks the network through the owner, then
 * starts one of four microblog authorization activities with the owner's extras, or a mail intent
 * for the fifth item. Positions must stay in step with the item array in
 * ShareHelper.showShareTypeDialog. The owner's context is cast to Activity for the transition
 * animation, so it must be an Activity.
 */
package cn.com.mm.cache2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import cn.com.mm.R;
import cn.com.mm.config.DefaultSettings;
import cn.com.mm.weibo.ui.QQAuthorizationAct;
import cn.com.mm.weibo.ui.QQAuthorizationAct_note;
import cn.com.mm.weibo.ui.SINAAuthorizationAct;
import cn.com.mm.weibo.ui.SINAAuthorizationAct_note;
import cn.com.mm.weibo.ui.SUHUAuthorizationAct;
import cn.com.mm.weibo.ui.SUHUAuthorizationAct_note;
import cn.com.mm.weibo.ui.TAuthorizationAct;
import cn.com.mm.weibo.ui.TAuthorizationAct_note;

import java.io.File;

final class ShareTypeClickListener implements DialogInterface.OnClickListener {

	final ShareHelper owner;

	ShareTypeClickListener(ShareHelper owner) {

		this.owner = owner;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int position) {

		switch (position) {

		// 新浪微博
		case 0:

			if (owner.checkNetworkAvailable()) {

				// A defaultCacheMode starting with "3" selects the plain activity class and any
				// other value the _note one; the same rule repeats in each microblog case.
				if (DefaultSettings.defaultCacheMode.startsWith("3"))
					owner.intent = new Intent(owner.context, SINAAuthorizationAct.class);

				else
					owner.intent = new Intent(owner.context, SINAAuthorizationAct_note.class);

				// type runs 1 to 4 for positions 0 to 3; because the owner keeps a single extras
				// bundle, each click overwrites the previous type.
				owner.extras.putInt("type", 1);
				// owner.intent is replaced in each microblog case, while the mail case builds a
				// local intent and leaves owner.intent unchanged.
				owner.intent.putExtras(owner.extras);
				owner.context.startActivity(owner.intent);
				((Activity) owner.context).overridePendingTransition(R.anim.shake_animation,
						R.anim.sc_out);
			}

			break;

		// 腾讯微博
		case 1:

			if (owner.checkNetworkAvailable()) {

				if (DefaultSettings.defaultCacheMode.startsWith("3"))
					owner.intent = new Intent(owner.context, QQAuthorizationAct.class);

				else
					owner.intent = new Intent(owner.context, QQAuthorizationAct_note.class);

				owner.extras.putInt("type", 2);
				owner.intent.putExtras(owner.extras);
				owner.context.startActivity(owner.intent);

				((Activity) owner.context).overridePendingTransition(R.anim.shake_animation,
						R.anim.sc_out);
			}

			break;

		// 网易微博
		case 2:

			if (owner.checkNetworkAvailable()) {

				if (DefaultSettings.defaultCacheMode.startsWith("3"))
					owner.intent = new Intent(owner.context, TAuthorizationAct.class);

				else
					owner.intent = new Intent(owner.context, TAuthorizationAct_note.class);

				owner.extras.putInt("type", 3);
				owner.intent.putExtras(owner.extras);
				owner.context.startActivity(owner.intent);

				((Activity) owner.context).overridePendingTransition(R.anim.shake_animation,
						R.anim.sc_out);

			}

			break;

		// 搜狐微博
		case 3:

			if (owner.checkNetworkAvailable()) {

				if (DefaultSettings.defaultCacheMode.startsWith("3"))
					owner.intent = new Intent(owner.context, SUHUAuthorizationAct.class);

				else
					owner.intent = new Intent(owner.context, SUHUAuthorizationAct_note.class);

				owner.extras.putInt("type", 4);
				owner.intent.putExtras(owner.extras);
				owner.context.startActivity(owner.intent);

				((Activity) owner.context).overridePendingTransition(R.anim.shake_animation,
						R.anim.sc_out);

			}

			break;

		// 邮件分享
		case 4:

			if (owner.checkNetworkAvailable()) {

				try {

					Intent intent = new Intent(Intent.ACTION_SEND);

					String title = owner.content;
					// getLocalFilePath returns null only for a null imageUrl; otherwise it returns
					// a path even when no file is there.
					String imgPath = LocalFileUtils.getLocalFilePath(owner.imageUrl);

					// The subject carries the shared text, and the locally cached image, when
					// there is one, is attached as a file URI.
					intent.putExtra(Intent.EXTRA_SUBJECT, title);
					if (imgPath != null)
						intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imgPath)));
					// If no activity can handle the intent, startActivity throws and the catch
					// shows the no-mail-client toast.
					intent.setType("message/rfc822");
					owner.context.startActivity(intent);

					((Activity) owner.context).overridePendingTransition(R.anim.shake_animation,
							R.anim.sc_out);

				} catch (Exception e) {

					Toast.makeText(owner.context, R.string.no_suitable_mail_client, 200).show();
				}

			}

			break;

		default:
			break;
		}
	}
}
