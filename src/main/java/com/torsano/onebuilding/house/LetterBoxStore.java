package com.torsano.onebuilding.house;

import com.talleno.greendao.LetterBox;

import java.util.List;

/**
 * 信箱对象
 */
public interface LetterBoxStore {

    /**
     * 获取所有信箱
     */
    public List<LetterBox> findLetterBoxes(boolean includeAllStatus);

    /**
     * 替换所有信箱
     */
    public void replaceAll(List<LetterBox> list);

}
