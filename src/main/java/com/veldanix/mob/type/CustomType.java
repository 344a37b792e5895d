/*
 * The GraphQL custom scalars of the garage API and the Java types they map to.
 */
package com.veldanix.mob.type;

import com.apollographql.apollo.api.ScalarType;

/**
 * Each constant pairs a scalar's schema name (typeName) with the Java class name used for its
 * values. All four return java.lang.Object, so values of these scalars are handled as plain
 * Object.
 */
public enum CustomType implements ScalarType {
  UUID {
    @Override
    public String typeName() {
      // This must match the scalar's name in the schema exactly, case included: "UUID" here, but
      // "CustomName" and "LicensePlate" below.
      return "UUID";
    }

    @Override
    public String className() {
      return "java.lang.Object";
    }
  },

  CUSTOMNAME {
    @Override
    public String typeName() {
      return "CustomName";
    }

    @Override
    public String className() {
      return "java.lang.Object";
    }
  },

  LICENSEPLATE {
    @Override
    public String typeName() {
      return "LicensePlate";
    }

    @Override
    public String className() {
      return "java.lang.Object";
    }
  },

  JSONOBJECT {
    @Override
    public String typeName() {
      return "JSONObject";
    }

    @Override
    public String className() {
      return "java.lang.Object";
    }
  }
}
