package com.lanritec.sdk.api.transaction.management;

import com.lanritec.sdk.api.BaseRequestComponent;

/**
 * A customer's name in a request.
 */
public class NameInfo extends BaseRequestComponent {
}
