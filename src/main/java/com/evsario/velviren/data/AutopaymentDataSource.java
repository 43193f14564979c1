package com.evsario.velviren.data;

import com.evsario.data.model.MATSAutoPayment;

import d7.Continuation;

/**
 * Each call reports its result through the Continuation; the returned Object may not be the result
 * itself.
 */
public interface AutopaymentDataSource {
    Object fetchVelviren(Continuation continuation);
    Object saveAutopayment(MATSAutoPayment autoPayment, Continuation continuation);
    Object updateAutopayment(MATSAutoPayment autoPayment, Continuation continuation);
    Object deleteAutopayment(MATSAutoPayment autoPayment, Continuation continuation);
    Object fetchAutopaymentHistory(Continuation continuation);
}
