package com.veldanix.mob.services.media.exmples;

import com.veldanix.kmrc.exceptions.KIllegalStateException;
import com.veldanix.kmrc.exceptions.KTransportException;

public class MyMain {

    public static void main(String[] args) {

        try {
            new MyMediaServer().open( args.length > 0 ? args[0]: "127.0.0.1");
        } catch (KIllegalStateException | KTransportException e) {
            e.printStackTrace();
        }

    }

}
