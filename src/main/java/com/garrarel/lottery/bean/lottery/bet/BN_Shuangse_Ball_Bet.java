/*
 * Holds a user's current picks for several number games in one Serializable object. These are red
 * and blue balls with their dantuo lists, three 3D lists and three 11-choose-5 lists. It also
 * keeps a pager position, a chase flag, and play-type codes for 3D and 11-choose-5. Getters and
 * setters pass list references straight through, so changes a caller makes to a list after setting
 * or getting it change this bean's picks too.
 */
package com.garrarel.lottery.bean.lottery.bet;

import com.garrarel.lottery.bean.lottery.BN_Num;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 双色球和大乐透投注会用到的bean
 *
 */
public class BN_Shuangse_Ball_Bet implements Serializable{

    /** 红球 */
    private List<BN_Num> redBalls;
    /** 红色胆拖 */
    private List<BN_Num> dantuoRedBalls;

    /** 蓝球 */
    private List<BN_Num> blueBalls;
    /** 蓝球胆拖 */
    private List<BN_Num> dantuoBlueBalls;




    /** 当前pager的position */
    private int position;
    /** 是否是智能追号投注 */
    protected boolean zhuihao;

    /** 福彩3D玩法类型，0-直选，1-组三，2-组六  */
    private int fucai_3D_type = 0;
    /**
     * fucai_3D_type above starts at 0, the first type in its list, and these three 3D lists start
     * out empty.
     */
    private List<BN_Num> fucai_3D_1;
    private List<BN_Num> fucai_3D_2;
    private List<BN_Num> fucai_3D_3;

    /** 11选5玩法类型，1-前二直选，2-前二组选，3-前三直选，4-前三组选  */
    private int xuan_5_of_11_type = 1;
    /**
     * Starts as a non-null String, so callers can read it before setXuan_5_of_11_name;
     * xuan_5_of_11_type above starts at 1, the first listed play.
     */
    private String xuan_5_of_11_name = "";
    private List<BN_Num> xuan_5_of_11_1;
    private List<BN_Num> xuan_5_of_11_2;
    private List<BN_Num> xuan_5_of_11_3;

    /**
     * Gives each of the ten lists its own new ArrayList, so getters return non-null lists until a
     * setter replaces one, and adding to one list never shows in another.
     */
    public BN_Shuangse_Ball_Bet() {
        redBalls = new ArrayList<>();
        dantuoRedBalls = new ArrayList<>();

        blueBalls = new ArrayList<>();
        dantuoBlueBalls = new ArrayList<>();

        fucai_3D_1 = new ArrayList<>();
        fucai_3D_2 = new ArrayList<>();
        fucai_3D_3 = new ArrayList<>();

        xuan_5_of_11_1 = new ArrayList<>();
        xuan_5_of_11_2 = new ArrayList<>();
        xuan_5_of_11_3 = new ArrayList<>();
    }

    public String getXuan_5_of_11_name() {
        return xuan_5_of_11_name;
    }

    public void setXuan_5_of_11_name(String xuan_5_of_11_name) {
        this.xuan_5_of_11_name = xuan_5_of_11_name;
    }

    public List<BN_Num> getRedBalls() {
        return redBalls;
    }

    public void setRedBalls(List<BN_Num> redBalls) {
        this.redBalls = redBalls;
    }

    public List<BN_Num> getDantuoRedBalls() {
        return dantuoRedBalls;
    }

    public void setDantuoRedBalls(List<BN_Num> dantuoRedBalls) {
        this.dantuoRedBalls = dantuoRedBalls;
    }

    public List<BN_Num> getBlueBalls() {
        return blueBalls;
    }

    public void setBlueBalls(List<BN_Num> blueBalls) {
        this.blueBalls = blueBalls;
    }


    /**
     * Plain int that starts at 0; nothing checks it against the size of any pager.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<BN_Num> getDantuoBlueBalls() {
        return dantuoBlueBalls;
    }

    public void setDantuoBlueBalls(List<BN_Num> dantuoBlueBalls) {
        this.dantuoBlueBalls = dantuoBlueBalls;
    }

    /**
     * A new bet reads false until setZhuihao(true) is called.
     */
    public boolean isZhuihao() {
        return zhuihao;
    }

    /**
     * The field is protected, so subclasses can read or write it without going through this
     * setter.
     */
    public void setZhuihao(boolean zhuihao) {
        this.zhuihao = zhuihao;
    }

    public List<BN_Num> getFucai_3D_1() {
        return fucai_3D_1;
    }

    public void setFucai_3D_1(List<BN_Num> fucai_3D_1) {
        this.fucai_3D_1 = fucai_3D_1;
    }

    public List<BN_Num> getFucai_3D_2() {
        return fucai_3D_2;
    }

    public void setFucai_3D_2(List<BN_Num> fucai_3D_2) {
        this.fucai_3D_2 = fucai_3D_2;
    }

    public List<BN_Num> getFucai_3D_3() {
        return fucai_3D_3;
    }

    public void setFucai_3D_3(List<BN_Num> fucai_3D_3) {
        this.fucai_3D_3 = fucai_3D_3;
    }

    public int getFucai_3D_type() {
        return fucai_3D_type;
    }

    /**
     * Accepts any int. Nothing here limits it to the 0 to 2 codes in the field comment, and
     * changing it leaves the three 3D lists as they were.
     */
    public void setFucai_3D_type(int fucai_3D_type) {
        this.fucai_3D_type = fucai_3D_type;
    }

    public int getXuan_5_of_11_type() {
        return xuan_5_of_11_type;
    }

    /**
     * Accepts any int, not only the 1 to 4 codes in the field comment, and the three 11-choose-5
     * lists are kept as they are when the type changes.
     */
    public void setXuan_5_of_11_type(int xuan_5_of_11_type) {
        this.xuan_5_of_11_type = xuan_5_of_11_type;
    }

    public List<BN_Num> getXuan_5_of_11_1() {
        return xuan_5_of_11_1;
    }

    public void setXuan_5_of_11_1(List<BN_Num> xuan_5_of_11_1) {
        this.xuan_5_of_11_1 = xuan_5_of_11_1;
    }

    public List<BN_Num> getXuan_5_of_11_2() {
        return xuan_5_of_11_2;
    }

    public void setXuan_5_of_11_2(List<BN_Num> xuan_5_of_11_2) {
        this.xuan_5_of_11_2 = xuan_5_of_11_2;
    }

    public List<BN_Num> getXuan_5_of_11_3() {
        return xuan_5_of_11_3;
    }

    /**
     * Like every list setter here, it stores the given reference as is, and passing null makes the
     * matching getter return null.
     */
    public void setXuan_5_of_11_3(List<BN_Num> xuan_5_of_11_3) {
        this.xuan_5_of_11_3 = xuan_5_of_11_3;
    }
}
