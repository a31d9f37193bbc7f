// Stand-in for EasyPermissions 1.x (its Support Library build is not served): a dialog that explains why a permanently
// denied permission is needed and can open this app's page in the system settings.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

public class AppSettingsDialog {
    private static final int SETTINGS_REQUEST_CODE = 16061;

    private final Object mHost;
    private final Activity mActivity;
    private final String mTitle, mRationale, mPositiveButton, mNegativeButton;

    private AppSettingsDialog(Builder builder) {
        mHost = builder.mHost;
        mActivity = builder.mActivity;
        mTitle = builder.mTitle;
        mRationale = builder.mRationale;
        mPositiveButton = builder.mPositiveButton;
        mNegativeButton = builder.mNegativeButton;
    }

    public void show() {
        new AlertDialog.Builder(mActivity)
                .setTitle(mTitle)
                .setMessage(mRationale)
                .setCancelable(false)
                .setPositiveButton(mPositiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", mActivity.getPackageName(), null));
                        if (mHost instanceof Fragment) ((Fragment) mHost).startActivityForResult(intent, SETTINGS_REQUEST_CODE);
                        else mActivity.startActivityForResult(intent, SETTINGS_REQUEST_CODE);
                    }
                })
                .setNegativeButton(mNegativeButton, null)
                .show();
    }

    public static class Builder {
        private final Object mHost;
        private final Activity mActivity;
        /**
         * The title and rationale stay null unless set, so the dialog shows no title or message;
         * the EasyPermissions Builder falls back to its own default title and rationale text.
         */
        private String mTitle, mRationale;
        private String mPositiveButton, mNegativeButton;

        public Builder(Activity activity) {
            mHost = activity;
            mActivity = activity;
            mPositiveButton = activity.getString(android.R.string.ok);
            mNegativeButton = activity.getString(android.R.string.cancel);
        }

        public Builder(Fragment fragment) {
            mHost = fragment;
            mActivity = fragment.getActivity();
            mPositiveButton = mActivity.getString(android.R.string.ok);
            mNegativeButton = mActivity.getString(android.R.string.cancel);
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            mRationale = rationale;
            return this;
        }

        public Builder setPositiveButton(String text) {
            mPositiveButton = text;
            return this;
        }

        public Builder setNegativeButton(String text) {
            mNegativeButton = text;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
