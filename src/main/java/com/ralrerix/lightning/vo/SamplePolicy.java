/*
 * Names three sampling policies, TOP, RANDOM and ALL; no behaviour is attached to them here.
 */
package com.ralrerix.lightning.vo;

public enum SamplePolicy {
	TOP, RANDOM, ALL
}
