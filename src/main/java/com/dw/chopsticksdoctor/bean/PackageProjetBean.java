/*
 * Describes one service project inside a package: its usage limit and the count used so far, its
 * unit price, offer value and price, plus choose and chose_count for a selection. item_limit_use
 * and price also have setters, so a caller can adjust them while building a package. Being
 * Serializable lets a project travel inside a serialized PackagesBean.
 */
package com.dw.chopsticksdoctor.bean;

import java.io.Serializable;

/**
 * A service project of a package; choose and chose_count are the signing screens' choice.
 */
public class PackageProjetBean implements Serializable {
    private String item_name;
    private int item_limit_use;
    private int item_use_count;
    private boolean choose;
    /**
     * Kept separate from choose, and nothing here keeps the two consistent, so a count can stay
     * above zero while choose is false.
     */
    private int chose_count;
    private double unit_price;
    private double offer_value;
    private double price;

    public String getItem_name() {
        return item_name;
    }

    public int getItem_limit_use() {
        return item_limit_use;
    }

    public void setItem_limit_use(int item_limit_use) {
        this.item_limit_use = item_limit_use;
    }

    public int getItem_use_count() {
        return item_use_count;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public int getChose_count() {
        return chose_count;
    }

    public void setChose_count(int chose_count) {
        this.chose_count = chose_count;
    }

    public double getUnit_price() {
        return unit_price;
    }

    public double getOffer_value() {
        return offer_value;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
