package com.veldanix.mobsdk.bccu.tbt

/**
 * TBT 이벤트를 받기 위해 구현하는 인터페이스.
 */
interface TbtListener {
    /**
     * 내비게이션 명령을 받았을 때 호출된다.
     */
    fun onNavigationCommand(command: TbtNavigationCommand) {}
}
