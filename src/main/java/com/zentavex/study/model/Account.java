/*
 * Serializable account record that pairs a user name with a pay account and a phone number, plus a
 * bind id, a bind count and a money amount. Callers fill it through the setters, and toString
 * prints every field in declaration order.
 */
package com.zentavex.study.model;

import java.io.Serializable;

/**
 * 我的账户
 */
public class Account implements Serializable {

    /**
     * Fixed serial version, so serialized instances stay readable after recompiling; change it
     * only when the stored form is meant to stop matching.
     */
    private static final long serialVersionUID = -7658257892558838075L;
    private int bind_id;
    private String user_name;
    private String pay_account;
    private String phone;
    private int bind_num;
    /**
     * Kept as a whole int, so any fractional amount has to be scaled by the caller before it is
     * set here.
     */
    private int money;
    
    public int getBind_id() {
        return bind_id;
    }

    public void setBind_id(int bind_id) {
        this.bind_id = bind_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPay_account() {
        return pay_account;
    }

    public void setPay_account(String pay_account) {
        this.pay_account = pay_account;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getBind_num() {
        return bind_num;
    }

    public void setBind_num(int bind_num) {
        this.bind_num = bind_num;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    @Override
    public String toString() {
        return "Account [bind_id=" + bind_id + ", user_name=" + user_name + ", pay_account=" + pay_account
                + ", phone=" + phone + ", bind_num=" + bind_num + ", money=" + money + "]";
    }

}
