/*
 * Keeps a local copy of the user's permissions and their DoorValid rows in two greenDAO tables.
 * Both tables are always replaced as a whole rather than patched, and every change ends with a
 * local broadcast so that listeners reload the data.
 */
package com.torsano.onebuilding.store.impl;

import com.talleno.greendao.DoorValid;
import com.talleno.greendao.DoorValidDao;
import com.talleno.greendao.Permission;
import com.talleno.greendao.PermissionDao;
import com.torsano.onebuilding.receivers.ServiceUpdateReceiver;
import com.torsano.onebuilding.house.PermissionStore;

import java.util.List;

public class PermissionStoreImpl implements PermissionStore {

    private PermissionDao permissionDao;
    private DoorValidDao doorValidDao;

    public PermissionStoreImpl(PermissionDao permissionDao, DoorValidDao doorValidDao) {
        this.permissionDao = permissionDao;
        this.doorValidDao = doorValidDao;
    }

    @Override
    public List<Permission> findAllPermissions() {
        return permissionDao.queryBuilder().list();
    }

    @Override
    public void replaceAllPermissions(final List<Permission> permissions) {
        // A null or empty list wipes both tables through clearPermissions, which also sends the
        // broadcast.
        if (permissions == null || permissions.isEmpty()) {
            clearPermissions();
            return;
        }
        // The deletes and inserts run in one transaction, so a failure part way through rolls back
        // to the old data.
        permissionDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                permissionDao.deleteAll();
                doorValidDao.deleteAll();
                List<DoorValid> doorValidList;
                for (int i = 0; i < permissions.size(); i++) {
                    Permission permission =  permissions.get(i);
                    permissionDao.insertOrReplaceInTx(permissions.get(i));
                    doorValidList = permission.getDoorValid();
                    // Each DoorValid gets its parent permission's uid before the insert, which
                    // links the row to that permission.
                    for(DoorValid dv : doorValidList) {
                        dv.setUid(permission.getUid());
                    }
                    doorValidDao.insertOrReplaceInTx(doorValidList);
                }
                notifyPermissionChange();
            }
        });
    }

    private void notifyPermissionChange() {
        ServiceUpdateReceiver.sendLocalBroadcast("com.torsano.onebuilding.permission.change");
    }

    @Override
    public void clearPermissions() {
        permissionDao.deleteAll();
        doorValidDao.deleteAll();
        notifyPermissionChange();
    }
}
