/*
 * Deprecated event carrying what is needed to open a report on a moment: moment id, user id,
 * nickname and a Bundle. The -1 field defaults are always overwritten by the only constructor.
 */
package com.sellaza.sellaza.events;

import android.os.Bundle;

@Deprecated
public class MomentOpenReportEvent {
    public int momentId = -1;
    public int userId = -1;
    public String nickname;
    public Bundle bundle;

    public MomentOpenReportEvent(int momentId, int userId, String nickname, Bundle bundle) {
        this.momentId = momentId;
        this.userId = userId;
        this.nickname = nickname;
        this.bundle = bundle;
    }
}
