/*
 * Pairs one page of ReceiveDeviceItem records with its Page data.
 */
package com.mirevio.whewearn.bean

data class ReceiveDeviceBean(
    val list: List<ReceiveDeviceItem>,
    val page: Page
)
