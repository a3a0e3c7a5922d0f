/*
 * Sign response that adds nothing to RepData except being Serializable.
 */
package com.dorletor.beautyidea.response;

import java.io.Serializable;

public class SignRep extends RepData implements Serializable {
}
