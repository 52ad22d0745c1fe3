// Stand-in for the HYUP channel SDK's parameter map.
package com.hyup.sdk;

import java.util.HashMap;

public class SDKParams extends HashMap<String, String> {
}
