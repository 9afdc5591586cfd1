/*
 * HTTP callback that decodes the band in/out pair from a successful, login-checked response and
 * stores it in the SDK, setting need to say whether the pair still has to be reported.
 */
package com.dalrerel.sdk.sdk;

import com.dalrerel.sdk.api.bong.BongIn$Out;
import com.dalrerel.sdk.api.user.UserSecurityResult;
import com.dalrerel.sdk.codec.ApiParamBuilder;

final class BongInResultCallback extends com.litesuits.http.h.a.b_2 {
    BongInResultCallback(BongSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    protected final void a(Object result) {
        final UserSecurityResult sr = (UserSecurityResult) result;
        if (sr != null && sr.hasResultAndCheckLogin()) {
            BongIn$Out inOut = ApiParamBuilder.decodeResponseWithDefaultKey(sr.data, BongIn$Out.class);
            BongIn$Out last = this.sdk.getBongInOut();
            // Only bongIn values above Byte.MIN_VALUE are stored; otherwise the saved pair is left
            // unchanged.
            if (inOut != null && inOut.bongIn > Byte.MIN_VALUE) {
                boolean hasReportInOut = true;
                // need stays false only if the last pair was already reported and both values are
                // equal. For example, last {in 3, out 5, need false} with new {3, 5} gives false,
                // while new {3, 6} gives true.
                if (last != null && !last.need && last.bongIn == inOut.bongIn && last.bongOut == inOut.bongOut) {
                    hasReportInOut = false;
                }
                inOut.need = hasReportInOut;
                this.sdk.setBongInOut(inOut);
            }
        }
    }

    @Override
    protected final void a(com.litesuits.http.b.b_2 response) {
    }

    final BongSdk sdk;
}
