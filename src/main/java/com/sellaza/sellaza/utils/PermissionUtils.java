/*
 * Wraps a Dexter multi-permission check and maps its report onto the overridable methods of
 * PermissionsCallback, skipping the request entirely while another Dexter request is in progress.
 */
package com.sellaza.sellaza.utils;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.Collection;
import java.util.List;

public class PermissionUtils {

    public static void checkPermissions(PermissionsCallback listener, Collection<String> permissions) {
        try {
            // When a request is already ongoing, nothing is checked and no callback method runs.
            if (!Dexter.isRequestOngoing()) {
                Dexter.checkPermissions(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {

                        if (report.areAllPermissionsGranted()) {
                            listener.allGranted();
                        } else {
                            listener.notAllGranted();
                        }

                        // This is checked separately from the branch above, so a permanent denial
                        // calls notAllGranted first and then permissionPermanentlyDenied.
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            listener.permissionPermanentlyDenied();
                        }
                    }


                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {

                        // Goes straight on to the system prompt without showing any rationale.
                        token.continuePermissionRequest();
                    }
                }, permissions);

            }
        } catch (Exception e) {

            listener.error();
        }
    }

    /**
     * A class with empty methods rather than an interface, so callers override only the outcomes
     * they care about.
     */
    public static class PermissionsCallback {
        public void allGranted() {

        }

        public void permissionPermanentlyDenied() {

        }

        public void error() {

        }

        public void notAllGranted() {

        }
    }
}
