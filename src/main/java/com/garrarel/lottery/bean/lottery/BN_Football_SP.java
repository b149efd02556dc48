/*
 * Each SP field is an unparsed odds string for one play. The football plays SPF, RQS and JQS and
 * the basketball plays SF, RFSF and DXF sit in this one class. ID tells which match the row
 * updates, and DGState and PSState stay raw strings.
 */
package com.garrarel.lottery.bean.lottery;

/**
 * The latest odds and sale states of one match, as the one-minute refresh returns them.
 */
public class BN_Football_SP {

    private int ID;
    private String DGState;
    private String PSState;
    private String SPSPF;
    private String SPRQS;
    private String SPJQS;
    private String SPSF;
    private String SPRFSF;
    private String SPDXF;

    public int getID() {
        return ID;
    }

    public String getDGState() {
        return DGState;
    }

    public String getPSState() {
        return PSState;
    }

    public String getSPSPF() {
        return SPSPF;
    }

    public String getSPRQS() {
        return SPRQS;
    }

    public String getSPJQS() {
        return SPJQS;
    }

    public String getSPSF() {
        return SPSF;
    }

    public String getSPRFSF() {
        return SPRFSF;
    }

    public String getSPDXF() {
        return SPDXF;
    }
}
