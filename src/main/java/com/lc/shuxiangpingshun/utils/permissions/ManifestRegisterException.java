/*
 * Unchecked exception naming a permission missing from the manifest; a null permission means none
 * are registered at all.
 */
package com.lc.shuxiangpingshun.utils.permissions;

class ManifestRegisterException extends RuntimeException {

    ManifestRegisterException(String permission) {
        super(permission == null ? "No permissions are registered in the manifest file" : permission + ": Permissions are not registered in the manifest file");
    }
}
