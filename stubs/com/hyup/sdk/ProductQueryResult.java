// Stand-in for the HYUP channel SDK's product query result.
package com.hyup.sdk;

public class ProductQueryResult {
}
