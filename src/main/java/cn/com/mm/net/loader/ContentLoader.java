package cn.com.mm.net.loader;

/** The print grid's content loader; the grid only constructs it. */
public class ContentLoader {
}
