/*
 * Plain holder built through its constructor from an image id and an arbitrary data payload; both
 * fields are public and mutable.
 */
package com.zentavex.study.model;

public class Banner {

    /**
     * 互动/首页基本信息/商城/
     * */
    public int imageId;
    /**
     * 最新资讯详情
     * */
    public Object data;

    public Banner(int imageId,Object data){
        this.imageId = imageId;
        this.data = data;
    }

}
