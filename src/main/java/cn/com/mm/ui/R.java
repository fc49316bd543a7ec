package cn.com.mm.ui;

public final class R {

}
