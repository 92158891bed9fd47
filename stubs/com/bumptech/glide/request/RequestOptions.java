// Stand-in for com.bumptech.glide.request.RequestOptions (Glide AAR not on Maven's class path): only the members this app uses.
package com.bumptech.glide.request;

public class RequestOptions extends BaseRequestOptions<RequestOptions> {
}
