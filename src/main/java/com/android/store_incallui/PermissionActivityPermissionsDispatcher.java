/*
 * Wraps two permission-gated methods of PermissionActivity. Each *WithPermissionCheck call runs
 * its method at once when the permission is already held, and otherwise asks for the permission
 * with its own request code. The activity hands the outcome to onRequestPermissionsResult, which
 * finds the request by that code. It then runs the method, opens the settings path or reports the
 * denial.
 */
package com.android.store_incallui;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * The permission checks of PermissionActivity, in the form the permissions-dispatcher processor
 * gives them: the Bluetooth-connect check, then the read-storage check. A denial calls the
 * activity's request*Error(), a "never ask again" its start*Settings().
 */
final class PermissionActivityPermissionsDispatcher {
    /**
     * The request codes must differ so that a result can be matched to its check: 0 here, 1 for
     * storage.
     */
    private static final int REQUEST_CHECKBLUETOOTHCONNECTPERMISSION = 0;
    private static final String[] PERMISSION_CHECKBLUETOOTHCONNECTPERMISSION =
            new String[] {"android.permission.BLUETOOTH_CONNECT"};
    private static final int REQUEST_CHECKREADSTORAGEPERMISSION = 1;
    private static final String[] PERMISSION_CHECKREADSTORAGEPERMISSION =
            new String[] {"android.permission.READ_EXTERNAL_STORAGE"};

    private PermissionActivityPermissionsDispatcher() {
    }

    /**
     * When the permission is already granted, the method runs directly and no dialog shows.
     */
    static void checkBlueToothConnectPermissionWithPermissionCheck(PermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKBLUETOOTHCONNECTPERMISSION)) {
            target.checkBlueToothConnectPermission();
        } else {
            // The answer comes later through the activity's onRequestPermissionsResult, which must
            // forward it here.
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKBLUETOOTHCONNECTPERMISSION,
                    REQUEST_CHECKBLUETOOTHCONNECTPERMISSION);
        }
    }

    static void checkReadStoragePermissionWithPermissionCheck(PermissionActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHECKREADSTORAGEPERMISSION)) {
            target.checkReadStoragePermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CHECKREADSTORAGEPERMISSION,
                    REQUEST_CHECKREADSTORAGEPERMISSION);
        }
    }

    static void onRequestPermissionsResult(PermissionActivity target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CHECKBLUETOOTHCONNECTPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkBlueToothConnectPermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target,
                        PERMISSION_CHECKBLUETOOTHCONNECTPERMISSION)) {
                    // Denied while the system would show no rationale, so asking again would bring
                    // no dialog and the activity is sent to its settings path.
                    target.startBlueToothConnectPermissionSettings();
                } else {
                    // Denied, but a rationale may still be shown, so the activity only reports the
                    // error and may ask again later.
                    target.requestBlueToothConnectPermissionError();
                }
                break;
            case REQUEST_CHECKREADSTORAGEPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.checkReadStoragePermission();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target,
                        PERMISSION_CHECKREADSTORAGEPERMISSION)) {
                    target.startReadStoragePermissionSettings();
                } else {
                    target.requestReadStoragePermissionError();
                }
                break;
            // Results for any other request code are ignored.
            default:
                break;
        }
    }
}
