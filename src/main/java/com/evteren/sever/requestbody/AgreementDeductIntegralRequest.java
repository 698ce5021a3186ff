package com.evteren.sever.requestbody;

/**
 * Names the template (libraryId = the template's id) for both the points deduction and the
 * download record.
 */
public class AgreementDeductIntegralRequest {
    private long libraryId;

    public void setLibraryId(long libraryId) {
        this.libraryId = libraryId;
    }
}
