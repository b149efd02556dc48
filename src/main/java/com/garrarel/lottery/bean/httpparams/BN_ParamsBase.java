package com.garrarel.lottery.bean.httpparams;

/**
 * Base of the HM_* request params; each is sent as the JSON "params" of its call.
 */
public class BN_ParamsBase {
}
