// Stand-in for the HYUP channel SDK's order.
package com.hyup.sdk;

public class HYUPOrder {
}
