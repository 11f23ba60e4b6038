// Stand-in for the PlayHaven SDK's purchase type (com.playhaven.src.publishersdk.content.PHPurchase).
package com.playhaven.src.publishersdk.content;

public class PHPurchase {
}
