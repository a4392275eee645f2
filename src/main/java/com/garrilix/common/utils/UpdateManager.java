/*
 * Asks the server whether a different build exists and offers it through a popup. checkUpdate
 * sends the local version code as a string through ApiClient and passes the reply to
 * handleUpdateInfo. handleUpdateInfo shows the update dialog when the reported version differs
 * from the local one and an up-to-date toast otherwise. Request errors are ignored.
 */
package com.garrilix.common.utils;

import com.garrilix.common.R;
import com.garrilix.common.app.App;
import com.garrilix.common.app.AppManager;
import com.garrilix.common.bean.UpdateInfoBean;
import com.garrilix.common.dialog.UpdateDialog;
import com.garrilix.common.network.mvvm.ApiClient;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import unnamed.DownloadManager;
import unnamed.UpdateListener;

public class UpdateManager {

    public static UpdateManager INSTANCE = new UpdateManager();

    private void showUpdateDialog(final UpdateInfoBean info) {
        // A popup shows over a screen, so it is built on the activity in front.
        XPopup.Builder builder = new XPopup.Builder(AppManager.getInstance().currentActivity());
        // Choosing update hands DownloadManager's download a file name built from the app name,
        // the reported version name and ".apk"; cancel does nothing.
        BasePopupView dialog = new UpdateDialog(AppManager.getInstance().currentActivity(), info, new UpdateListener() {
            @Override
            public void onUpdate() {
                DownloadManager.getInstance().download(App.instance.getString(R.string.app_name) + info.getVersionname() + ".apk");
            }

            @Override
            public void onCancel() {

            }
        });
        builder.asCustom(dialog);
        dialog.show();
    }

    private void handleUpdateInfo(UpdateInfoBean info) {
        // A null info shows the toast, and the separate check below keeps it away from getVersion.
        if (info == null) {
            ToastUtils.show("当前已是最新版本");
        }
        if (info != null) {
            // Versions are compared for inequality, not order, so any differing version opens the
            // dialog.
            if (info.getVersion() != AppUtils.getVersionCode()) {
                showUpdateDialog(info);
            } else {
                ToastUtils.show("当前已是最新版本");
            }
        }
    }

    public void checkUpdate(final boolean quiet) {
        new ApiClient().request("" + AppUtils.getVersionCode(), new ApiClient.RequestCallback<UpdateInfoBean>() {
            @Override
            public void onSuccess(UpdateInfoBean result, int code, String message) {
                // A null result stays silent when quiet is true. Otherwise it leads to the
                // up-to-date toast.
                if (!(result == null && quiet)) {
                    // quiet only matters for a null result; a non-null result whose version
                    // matches still shows the toast.
                    handleUpdateInfo(result);
                }
            }

            @Override
            public void onError(boolean isSuccess, int code, String message) {

            }
        });
    }
}
