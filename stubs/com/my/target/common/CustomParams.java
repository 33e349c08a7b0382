// Stand-in for myTarget's CustomParams: the age, gender and custom key-value params that go with a
// myTarget ad request.
package com.my.target.common;

import java.util.HashMap;
import java.util.Map;

public class CustomParams {
    private int age;

    private int gender;

    private final Map<String, String> customParams = new HashMap<>();

    public void setAge(int age) {
        this.age = age;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setCustomParam(String key, String value) {
        customParams.put(key, value);
    }
}
