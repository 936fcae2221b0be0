/*
 * Plain holder for five string slots and a selection flag, read and written through getters and
 * setters with no checks. The three-argument constructor fills only A, B and select, leaving C, D
 * and E null until their setters run.
 */
package com.dj.conslehome.bean;

/**
 * @name CommonBean
 * @describe bean 基础
 */
public class CommonBean {

    String A;
    String B;
    String C;
    String D;
    String E;
    /**
     * DialogList clears and sets this flag when an item is picked, so on a shared list it reflects
     * the last choice made.
     */
    boolean select;

    public CommonBean() {
    }

    public CommonBean(String label, String value, boolean select) {
        this.A = label;
        this.B = value;
        this.select = select;
    }

    public String getA() {
        return A;
    }

    public void setA(String label) {
        this.A = label;
    }

    public String getB() {
        return B;
    }

    public void setB(String value) {
        this.B = value;
    }

    public String getC() {
        return C;
    }

    public void setC(String subtitle) {
        this.C = subtitle;
    }

    public String getD() {
        return D;
    }

    public void setD(String detail) {
        this.D = detail;
    }

    public String getE() {
        return E;
    }

    public void setE(String extra) {
        this.E = extra;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
