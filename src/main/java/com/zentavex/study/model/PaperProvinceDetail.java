/*
 * Serializable pair of an Area and an int count, with value equality: two instances are equal when
 * their counts match and their areas are equal or both null.
 */
package com.zentavex.study.model;

import java.io.Serializable;

public class PaperProvinceDetail implements Serializable {
    private Area area;
    private int num;

    public PaperProvinceDetail() {}

    public PaperProvinceDetail(Area area, int num) {
        this.area = area;
        this.num = num;
    }

    @Override
    public boolean equals(Object obj) {
        // This compares exact classes instead of using instanceof, so a subclass instance never
        // equals a PaperProvinceDetail, even with the same area and count. Example: two objects
        // with count 3 and equal areas compare equal, while counts 3 and 4 do not.
        if (null != obj && obj.getClass() == this.getClass()) {
            PaperProvinceDetail mPaperProvCityDetail = (PaperProvinceDetail) obj;
            // A null area equals only another null area.
            return (mPaperProvCityDetail.getNum() == this.getNum()) && (mPaperProvCityDetail.getArea() == null ? this.getArea() == null : mPaperProvCityDetail.getArea().equals(this.getArea()));
        }
        return false;
    }

    public Area getArea() {
        return area;
    }

    public void setArea(Area area) {
        this.area = area;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
