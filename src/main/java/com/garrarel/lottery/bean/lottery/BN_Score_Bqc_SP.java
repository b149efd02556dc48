package com.garrarel.lottery.bean.lottery;

import java.io.Serializable;

/**
 * Every play's odds for one match, fetched when an option dialog opens. SPCBF holds the 31 correct
 * score odds, SPSFC the 12 basketball margin odds (6 guest, then 6 home).
 */
public class BN_Score_Bqc_SP implements Serializable {

    private String SPSPF;
    private String SPRQS;
    private String SPBQC;
    private String SPCBF;
    private String SPJQS;
    private String SPSF;
    private String SPRFSF;
    private String SPDXF;
    private String SPSFC;

    public String getSPSPF() {
        return SPSPF;
    }

    public String getSPRQS() {
        return SPRQS;
    }

    public String getSPBQC() {
        return SPBQC;
    }

    public String getSPCBF() {
        return SPCBF;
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

    public String getSPSFC() {
        return SPSFC;
    }
}
