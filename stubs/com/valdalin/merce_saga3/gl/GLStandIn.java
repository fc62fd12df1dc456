// Stand-in for the device's OpenGL ES driver (a renderer is not rebuilt here). It implements the
// GL10, GL11, GL11Ext and GL11ExtensionPack interfaces that the game casts to and draws nothing:
// glGen* hands out fresh names, framebuffers are always complete, glGetString answers, and every
// other call does nothing and returns zero.
package com.valdalin.merce_saga3.gl;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;
import javax.microedition.khronos.opengles.GL11ExtensionPack;

public final class GLStandIn {
    private GLStandIn() {
    }

    /** A new GL object; each has its own name counter. */
    public static GL10 create() {
        final int[] lastName = {0};
        return (GL10) Proxy.newProxyInstance(GLStandIn.class.getClassLoader(),
                new Class<?>[] {GL10.class, GL11.class, GL11Ext.class, GL11ExtensionPack.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.startsWith("glGen") && args.length >= 2) {
                        int n = (Integer) args[0];
                        for (int i = 0; i < n; i++) {
                            if (args[1] instanceof int[]) {
                                ((int[]) args[1])[(Integer) args[2] + i] = ++lastName[0];
                            } else {
                                ((IntBuffer) args[1]).put(++lastName[0]);
                            }
                        }
                        return null;
                    }
                    if (name.equals("glCheckFramebufferStatusOES")) {
                        return GL11ExtensionPack.GL_FRAMEBUFFER_COMPLETE_OES;
                    }
                    if (name.equals("glGetString")) {
                        return (Integer) args[0] == GL10.GL_EXTENSIONS
                                ? "GL_OES_framebuffer_object GL_OES_draw_texture GL_ARB_imaging"
                                : "stand-in";
                    }
                    if (name.equals("hashCode")) return System.identityHashCode(proxy);
                    if (name.equals("equals")) return proxy == args[0];
                    if (name.equals("toString")) return "GLStandIn";
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return false;
                    if (type == float.class) return 0f;
                    if (type == int.class) return 0;
                    return null;
                });
    }
}
