package com.ralrerix.lightning.request;

/**
 * Request kinds that BDERequest.requestType chooses between.
 */
public enum ActionType {
    EXEC_SQL, //  direct report on DB
    DATA_WRANGLE,
    /**
     * requestType never returns this constant.
     */
    EXECSQL_DATAWRANGLE,
    Simple
}
