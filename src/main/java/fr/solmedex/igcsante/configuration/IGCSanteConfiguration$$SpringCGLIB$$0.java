/*
 * Subclass of IGCSanteConfiguration that routes httpGetter and setBeanFactory through
 * MethodInterceptor callbacks instead of running them directly. Each instance binds its callbacks
 * once, from a per-thread array if one is set, otherwise from a class-wide array. Each overridden
 * method falls back to the superclass body when no interceptor is bound. The static initialiser
 * resolves the reflective Method and MethodProxy for both methods, and the CGLIB$-prefixed final
 * methods give those proxies a way to reach the superclass code.
 */
package fr.solmedex.igcsante.configuration;

import fr.solmedex.igcsante.CertificateFetcher;

import java.lang.reflect.Method;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.cglib.core.ReflectUtils;
import org.springframework.cglib.core.Signature;
import org.springframework.cglib.proxy.Callback;
import org.springframework.cglib.proxy.MethodInterceptor;
import org.springframework.cglib.proxy.MethodProxy;
import org.springframework.cglib.proxy.NoOp;
import org.springframework.context.annotation.ConfigurationClassEnhancer$EnhancedConfiguration;

public class IGCSanteConfiguration$$SpringCGLIB$$0 extends IGCSanteConfiguration implements ConfigurationClassEnhancer$EnhancedConfiguration {
   /**
    * Set true on the first binding attempt, even one that finds no callbacks, so binding is never
    * retried for this instance.
    */
   private boolean CGLIB$BOUND;
   public static Object CGLIB$FACTORY_DATA;
   private static ThreadLocal CGLIB$THREAD_CALLBACKS;
   private static Callback[] CGLIB$STATIC_CALLBACKS;
   private MethodInterceptor CGLIB$CALLBACK_0;
   private MethodInterceptor CGLIB$CALLBACK_1;
   private NoOp CGLIB$CALLBACK_2;
   private static Object CGLIB$CALLBACK_FILTER;
   private static Method CGLIB$httpGetter$0$Method;
   private static MethodProxy CGLIB$httpGetter$0$Proxy;
   private static Object[] CGLIB$emptyArgs;
   private static Method CGLIB$setBeanFactory$5$Method;
   private static MethodProxy CGLIB$setBeanFactory$5$Proxy;
   public BeanFactory $$beanFactory;

   /**
    * Target named in the MethodProxy built in CGLIB$STATICHOOK13, letting an interceptor reach the
    * superclass body without re-entering the override below.
    */
   final CertificateFetcher CGLIB$httpGetter$0() {
      return super.httpGetter();
   }

   public final CertificateFetcher httpGetter() {
      MethodInterceptor interceptor = this.CGLIB$CALLBACK_0;
      if (interceptor == null) {
         CGLIB$BIND_CALLBACKS(this);
         interceptor = this.CGLIB$CALLBACK_0;
      }

      // With no interceptor bound, the call goes straight to the superclass; otherwise the
      // interceptor's result is cast to CertificateFetcher.
      return interceptor != null ? (CertificateFetcher)interceptor.intercept(this, CGLIB$httpGetter$0$Method, CGLIB$emptyArgs, CGLIB$httpGetter$0$Proxy) : super.httpGetter();
   }

   final void CGLIB$setBeanFactory$5(BeanFactory factory) throws BeansException {
      super.setBeanFactory(factory);
   }

   public final void setBeanFactory(BeanFactory factory) throws BeansException {
      MethodInterceptor interceptor = this.CGLIB$CALLBACK_1;
      if (interceptor == null) {
         CGLIB$BIND_CALLBACKS(this);
         interceptor = this.CGLIB$CALLBACK_1;
      }

      if (interceptor != null) {
         // The factory travels to the interceptor in a fresh one-element argument array.
         interceptor.intercept(this, CGLIB$setBeanFactory$5$Method, new Object[]{factory}, CGLIB$setBeanFactory$5$Proxy);
      } else {
         super.setBeanFactory(factory);
      }
   }

   public static MethodProxy CGLIB$findMethodProxy(Signature signature) {
      String signatureString = signature.toString();
      // The case labels act as a quick filter on the string's hashCode, and equals then confirms
      // the match; any other signature gives null.
      switch(signatureString.hashCode()) {
      case -1815421497:
         if (signatureString.equals("httpGetter()Lfr/solmedex/igcsante/CertificateFetcher;")) {
            return CGLIB$httpGetter$0$Proxy;
         }
         break;
      case 2095635076:
         if (signatureString.equals("setBeanFactory(Lorg/springframework/beans/factory/BeanFactory;)V")) {
            return CGLIB$setBeanFactory$5$Proxy;
         }
      }

      return null;
   }

   /**
    * Callbacks must be placed with CGLIB$SET_THREAD_CALLBACKS or CGLIB$SET_STATIC_CALLBACKS before
    * construction, or the instance stays unbound.
    */
   public IGCSanteConfiguration$$SpringCGLIB$$0() {
      CGLIB$BIND_CALLBACKS(this);
   }

   public static void CGLIB$SET_THREAD_CALLBACKS(Callback[] callbacks) {
      CGLIB$THREAD_CALLBACKS.set(callbacks);
   }

   public static void CGLIB$SET_STATIC_CALLBACKS(Callback[] callbacks) {
      CGLIB$STATIC_CALLBACKS = callbacks;
   }

   private static final void CGLIB$BIND_CALLBACKS(Object target) {
      IGCSanteConfiguration$$SpringCGLIB$$0 proxy = (IGCSanteConfiguration$$SpringCGLIB$$0)target;
      if (!proxy.CGLIB$BOUND) {
         proxy.CGLIB$BOUND = true;
         Object callbackSource = CGLIB$THREAD_CALLBACKS.get();
         if (callbackSource == null) {
            callbackSource = CGLIB$STATIC_CALLBACKS;
            if (callbackSource == null) {
               // With no callbacks anywhere, the interceptor fields stay null, so both methods
               // call the superclass directly.
               return;
            }
         }

         Callback[] callbacks = (Callback[])callbackSource;
         // Index 0 serves httpGetter, 1 serves setBeanFactory and 2 holds a NoOp. The array needs
         // at least three entries of these types, or an ArrayIndexOutOfBoundsException or
         // ClassCastException follows.
         proxy.CGLIB$CALLBACK_2 = (NoOp)callbacks[2];
         proxy.CGLIB$CALLBACK_1 = (MethodInterceptor)callbacks[1];
         proxy.CGLIB$CALLBACK_0 = (MethodInterceptor)callbacks[0];
      }

   }

   static {
      // CGLIB$STATICHOOK14 runs first because it creates the ThreadLocal that
      // CGLIB$SET_THREAD_CALLBACKS and CGLIB$BIND_CALLBACKS read.
      CGLIB$STATICHOOK14();
      CGLIB$STATICHOOK13();
   }

   static void CGLIB$STATICHOOK13() {
      try {
         Class proxyClass = Class.forName("fr.solmedex.igcsante.configuration.IGCSanteConfiguration$$SpringCGLIB$$0");
         Class declaringClass;
         // Index 0 takes the first declared method matching the name and descriptor.
         // setBeanFactory is looked up on BeanFactoryAware, httpGetter on IGCSanteConfiguration.
         CGLIB$setBeanFactory$5$Method = ReflectUtils.findMethods(new String[]{"setBeanFactory", "(Lorg/springframework/beans/factory/BeanFactory;)V"}, (declaringClass = Class.forName("org.springframework.beans.factory.BeanFactoryAware")).getDeclaredMethods())[0];
         CGLIB$setBeanFactory$5$Proxy = MethodProxy.create(declaringClass, proxyClass, "(Lorg/springframework/beans/factory/BeanFactory;)V", "setBeanFactory", "CGLIB$setBeanFactory$5");
         CGLIB$httpGetter$0$Method = ReflectUtils.findMethods(new String[]{"httpGetter", "()Lfr/solmedex/igcsante/CertificateFetcher;"}, (declaringClass = Class.forName("fr.solmedex.igcsante.configuration.IGCSanteConfiguration")).getDeclaredMethods())[0];
         CGLIB$httpGetter$0$Proxy = MethodProxy.create(declaringClass, proxyClass, "()Lfr/solmedex/igcsante/CertificateFetcher;", "httpGetter", "CGLIB$httpGetter$0");
      } catch (Throwable undeclared$) {
         // Any lookup failure escapes the static initialiser. The JVM reports it as an
         // ExceptionInInitializerError unless it is already an Error, and the class becomes
         // unusable.
         throw rethrow$(undeclared$);
      }
   }

   static void CGLIB$STATICHOOK14() {
      CGLIB$THREAD_CALLBACKS = new ThreadLocal();
      CGLIB$emptyArgs = new Object[0];
   }

   // rethrows any throwable, checked ones included, without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
