/*
 * Holds links and the registration id that are shared across sessions. The business portal link
 * falls back to a built-in resource value.
 */
package com.vallenix.android.model;

import com.vallenix.android.R;
import com.vallenix.android.TimeOffApplication;
import com.vallenix.android.helper.StringUtils;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@Builder
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class SessionGlobalSettings {
    String timeOffLink;
    String fcmRegId;
    String businessPortalLink;

    /**
     * A null or empty stored link is replaced by the business_portal_link string resource, read
     * through the application context.
     */
    public String getBusinessPortalLink() {
        return StringUtils.stringIsNullOrEmpty(businessPortalLink) ? TimeOffApplication.getContext().getString(R.string.business_portal_link) : businessPortalLink;
    }
}
