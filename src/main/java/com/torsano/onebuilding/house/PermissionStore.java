package com.torsano.onebuilding.house;

import com.talleno.greendao.Permission;

import java.util.List;

/**
 * 门权限数据
 */
public interface PermissionStore {

    /**
     * 找到所有门权限
     */
    public List<Permission> findAllPermissions();

    /**
     * 替换所有权限
     */
    public void  replaceAllPermissions(List<Permission> permissions);

    /**
     * 清除缓存当中的所有权限数据
     */
    public void clearPermissions();
}
