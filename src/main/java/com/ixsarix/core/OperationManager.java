package com.ixsarix.core;

/**
 * Counts the operations still running for a service, which stops once none is left.
 */
public interface OperationManager {
    void operationStart(String tag, String operation);

    void operationStart(String tag, String operation, int nNoOfOperations);

    void operationEnded(String tag, String operation);
}
