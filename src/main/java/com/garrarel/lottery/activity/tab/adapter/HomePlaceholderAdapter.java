/*
 * Empty class with no members, holding no state or behavior.
 */
package com.garrarel.lottery.activity.tab.adapter;

public class HomePlaceholderAdapter {
}
