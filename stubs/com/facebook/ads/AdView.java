// Stand-in for the Facebook Audience Network SDK: a banner, of which only destroy() is called.
package com.facebook.ads;

public class AdView {
    public void destroy() {
    }
}
