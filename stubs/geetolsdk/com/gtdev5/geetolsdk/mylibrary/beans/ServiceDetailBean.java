// Stand-in for the maker's geetol SDK (com.gtdev5.geetolsdk), written from the app's calls.
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * A customer-service (feedback) ticket with its replies. No field is read in the app yet.
 */
public class ServiceDetailBean {
}
