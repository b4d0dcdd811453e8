/*
 * Calls the ad-activation report, an endpoint the AppHost rule's backend does not serve. It checks
 * that the request ends in the listener's onFailure with the 404 errno and message.
 */
package com.melrilia.livo.biz.base;

import static org.junit.Assert.assertEquals;

import com.melrilia.livo.biz.base.utils.AdReportActiveManager;
import com.melrilia.livo.testing.AppHost;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An endpoint the stand-in does not serve answers the error envelope, which reaches the app's listener as a failure. */
@RunWith(RobolectricTestRunner.class)
public class UnknownEndpointTest {

    @Rule
    public AppHost host = new AppHost();

    @Test
    public void anUnservedEndpointReachesOnFailureWithItsErrno() {
        // A one-element array lets the anonymous listener set the result.
        String[] failure = {null};
        AdReportActiveManager.reportAdActive(new SimpleModelRequestListener<AdReportActiveManager.ReportActiveResult>() {
            @Override
            public void onFailure(int errno, String errmsg, BizInfo<AdReportActiveManager.ReportActiveResult> response) {
                failure[0] = errno + " " + errmsg;
            }
        });
        host.idleUntil("the failure", () -> failure[0] != null);
        // The errno and errmsg are joined with a space.
        assertEquals("404 no such endpoint: /ad/active", failure[0]);
    }
}
