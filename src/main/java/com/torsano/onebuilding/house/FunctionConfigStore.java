package com.torsano.onebuilding.house;

import com.talleno.greendao.FunctionConfig;

import java.util.List;

/**
 * 功能配置数据存储接口
 */
public interface FunctionConfigStore {
    /**
     * 保存远程加载的全局功能配置数据
     */
    public void replaceAll(List<FunctionConfig> funcConfigs);

    /**
     * 保存远程加载的全局功能配置数据
     */
    public void upsertAll(List<FunctionConfig> funcConfigs);

    /**
     * 根据父ID 获取功能
     *
     * @param parentId 父ID
     * @param level    功能层级
     * @return 过滤功能列表
     */
    public List<FunctionConfig> getByNavigationAndLevel(String parentId, int level, boolean isHaveThreeLevel);

    /**
     * 根据fid 获取功能
     */
    public List<FunctionConfig> getByFunctionId(String fid);

    /**
     * 获取在首页中显示的功能列表
     *
     * @param parentId 父ID
     * @param level    功能层级
     * @return 过滤功能列表
     */
    public List<FunctionConfig> getShownByNavigationAndLevel(String parentId, int level);
}
