/*
 * An empty final class with no fields or methods, holding no state.
 */
package com.lorrenia.tes.model.bean;

public final class WcPay {
}
