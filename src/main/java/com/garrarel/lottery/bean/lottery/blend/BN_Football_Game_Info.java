/*
 * Holds one football match: its identity and schedule strings, the SP values for each play type
 * kept as raw text, and Integer lists named after the same play types. Every field is read and
 * written only through plain accessors, with no parsing or checks, so each string reaches callers
 * exactly as it was set. The class can be serialized and copied with clone. A clone shares the
 * Integer lists with the object it came from, so changing a list through one object shows up in
 * the other.
 */
package com.garrarel.lottery.bean.lottery.blend;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BN_Football_Game_Info implements Serializable, Cloneable {

    /**
     * ID : 15170
     * IssueID : 3651930
     * IssueNo : 140
     * MNo : 050
     * WkName : 周五
     * EndTime : 05-02 19:00
     * LeagueName : 法乙
     * HTeam : 科西嘉
     * VTeam : 鲁昂
     * SPSPF : 2.15,2.70,3.05
     * SPRQS : 1,2.70,3.75
     * PSState : 2.01
     * DGState : 2.38
     * SPJQS : 3.2,3.4,1.52,2.2,2.87,3.2,5.1,10,1.7
     */


    private String BaseEndTime;
    private String SPSF;//胜负 2.33#2.87
    private String SPRFSF;//让分胜负 1.35#3.4
    private String SPDXF;//大小分 1.85#1.88
    private String SPBF;//2.85,3.75,3.45,4.75,6.75,9.5,9.5,3.45,10,10,4.2,6.2,12,16,20,10,3.05,8.25,26,26,26,10,7,20,10,6.75,26,26,26,8.2
    private String SPBQC;//胜胜,胜平,胜负,平胜,...
    private String SPSFC;//客队0-1,2-4,5-7,8-10,11-13，14-16,17-19,20-22,23-25，大于25，主队未知
    /**
     * ID and IssueID are ints, so they read 0 until a setter runs, and that cannot be told apart
     * from a real 0 here.
     */
    private int ID;
    /**
     * Has no counterpart in the sample record above and is only stored and returned, so its
     * meaning comes entirely from the code that sets it.
     */
    private int position;
    private int IssueID;
    private String IssueNo;
    private String MNo;
    private String WkName;
    private String EndTime;
    private String LeagueName;
    private String HTeam;
    private String VTeam;
    /**
     * The SP strings are held whole and never split here, so callers that need the separate values
     * must split them, and a string that was never set stays null.
     */
    private String SPSPF;
    private String SPRQS;
    private String PSState;
    private String DGState;
    private String SPJQS;//可以理解为总进球数
    /**
     * Each of these lists starts as an empty ArrayList, so a fresh object never returns null from
     * their getters unless a setter is handed null.
     */
    private List<Integer> totalScore = new ArrayList<>();
    private List<Integer> spfList=new ArrayList<>();
    private List<Integer> rqspfList=new ArrayList<>();
    private List<Integer> bqcList=new ArrayList<>();
    private List<Integer> bfList=new ArrayList<>();

    private List<Integer> sfList=new ArrayList<>();
    private List<Integer> rsfList=new ArrayList<>();
    private List<Integer> dxList=new ArrayList<>();
    private List<Integer> sfcGuestList=new ArrayList<>();
    private List<Integer> sfcMajorList=new ArrayList<>();

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getIssueID() {
        return IssueID;
    }

    public void setIssueID(int IssueID) {
        this.IssueID = IssueID;
    }

    public String getIssueNo() {
        return IssueNo;
    }

    public void setIssueNo(String IssueNo) {
        this.IssueNo = IssueNo;
    }

    public String getMNo() {
        return MNo;
    }

    public void setMNo(String MNo) {
        this.MNo = MNo;
    }

    public String getWkName() {
        return WkName;
    }

    public void setWkName(String WkName) {
        this.WkName = WkName;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public String getLeagueName() {
        return LeagueName;
    }

    public void setLeagueName(String LeagueName) {
        this.LeagueName = LeagueName;
    }

    public String getHTeam() {
        return HTeam;
    }

    public void setHTeam(String HTeam) {
        this.HTeam = HTeam;
    }

    public String getVTeam() {
        return VTeam;
    }

    public void setVTeam(String VTeam) {
        this.VTeam = VTeam;
    }

    public String getSPSPF() {
        return SPSPF;
    }

    public void setSPSPF(String SPSPF) {
        this.SPSPF = SPSPF;
    }

    public String getSPRQS() {
        return SPRQS;
    }

    public void setSPRQS(String SPRQS) {
        this.SPRQS = SPRQS;
    }

    public String getPSState() {
        return PSState;
    }

    public void setPSState(String PSState) {
        this.PSState = PSState;
    }

    public String getDGState() {
        return DGState;
    }

    public void setDGState(String DGState) {
        this.DGState = DGState;
    }

    public String getSPJQS() {
        return SPJQS;
    }

    public void setSPJQS(String SPJQS) {
        this.SPJQS = SPJQS;
    }

    /**
     * Returns the list itself rather than a copy, so adding to the result changes this object and
     * every clone that shares the list.
     */
    public List<Integer> getTotalScore() {
        return totalScore;
    }

    /**
     * Stores the given reference as it is, so later changes to the caller's list show here, and
     * serialization throws NotSerializableException if that list's class is not serializable.
     */
    public void setTotalScore(List<Integer> totalScore) {
        this.totalScore = totalScore;
    }

    public List<Integer> getSpfList() {
        return spfList;
    }

    public void setSpfList(List<Integer> spfList) {
        this.spfList = spfList;
    }

    public List<Integer> getRqspfList() {
        return rqspfList;
    }

    public void setRqspfList(List<Integer> rqspfList) {
        this.rqspfList = rqspfList;
    }

    public List<Integer> getBqcList() {
        return bqcList;
    }

    public void setBqcList(List<Integer> bqcList) {
        this.bqcList = bqcList;
    }

    public List<Integer> getBfList() {
        return bfList;
    }

    public void setBfList(List<Integer> bfList) {
        this.bfList = bfList;
    }

    public String getBaseEndTime() {
        return BaseEndTime;
    }

    public void setBaseEndTime(String baseEndTime) {
        BaseEndTime = baseEndTime;
    }

    public String getSPSF() {
        return SPSF;
    }

    public void setSPSF(String SPSF) {
        this.SPSF = SPSF;
    }

    public String getSPRFSF() {
        return SPRFSF;
    }

    public void setSPRFSF(String SPRFSF) {
        this.SPRFSF = SPRFSF;
    }

    public String getSPDXF() {
        return SPDXF;
    }

    public void setSPDXF(String SPDXF) {
        this.SPDXF = SPDXF;
    }

    public List<Integer> getSfList() {
        return sfList;
    }

    public void setSfList(List<Integer> sfList) {
        this.sfList = sfList;
    }

    public List<Integer> getRsfList() {
        return rsfList;
    }

    public void setRsfList(List<Integer> rsfList) {
        this.rsfList = rsfList;
    }

    public List<Integer> getDxList() {
        return dxList;
    }

    public void setDxList(List<Integer> dxList) {
        this.dxList = dxList;
    }

    public List<Integer> getSfcGuestList() {
        return sfcGuestList;
    }

    public void setSfcGuestList(List<Integer> sfcGuestList) {
        this.sfcGuestList = sfcGuestList;
    }

    public List<Integer> getSfcMajorList() {
        return sfcMajorList;
    }

    public void setSfcMajorList(List<Integer> sfcMajorList) {
        this.sfcMajorList = sfcMajorList;
    }

    public String getSPBF() {
        return SPBF;
    }

    public void setSPBF(String SPBF) {
        this.SPBF = SPBF;
    }

    public String getSPBQC() {
        return SPBQC;
    }

    public void setSPBQC(String SPBQC) {
        this.SPBQC = SPBQC;
    }

    public String getSPSFC() {
        return SPSFC;
    }

    public void setSPSFC(String SPSFC) {
        this.SPSFC = SPSFC;
    }

    /**
     * The return type is narrowed to this class so callers need no cast. Object.clone copies each
     * field's value, so Strings and ints become independent, while all ten lists stay shared with
     * the source. Replacing a list on the copy with a setter leaves the source untouched, but
     * adding to a shared list does not.
     */
    @Override
    public BN_Football_Game_Info clone() {
        try {
            return (BN_Football_Game_Info) super.clone();
        } catch (CloneNotSupportedException e) {
            // Because the class implements Cloneable, Object.clone does not throw here; the catch
            // only wraps the checked exception in an unchecked one.
            throw new RuntimeException(e);
        }
    }

}
