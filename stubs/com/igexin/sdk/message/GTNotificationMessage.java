// Stand-in for GeTui push's notification message. The app reads none of its fields, so it carries
// none.
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTNotificationMessage implements Serializable {
}
