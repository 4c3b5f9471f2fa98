// Stand-in for the Facebook Audience Network SDK: the AdChoices badge of a native ad.
package com.facebook.ads;

public class AdChoicesView {
}
