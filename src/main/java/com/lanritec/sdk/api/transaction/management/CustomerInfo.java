package com.lanritec.sdk.api.transaction.management;

import com.lanritec.sdk.api.BaseRequestComponent;

/**
 * The customer's contact information in a request.
 */
public class CustomerInfo extends BaseRequestComponent {
}
