package fr.solmedex.agent;

import org.springframework.aot.generate.Generated;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.context.ApplicationContextInitializer;
import org.springframework.context.annotation.ContextAnnotationAutowireCandidateResolver;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.core.annotation.AnnotationAwareOrderComparator;

/**
 * {@link ApplicationContextInitializer} registering the generated bean definitions and aliases.
 */
@Generated
public class NativeAgentApplication__ApplicationContextInitializer
		implements ApplicationContextInitializer<GenericApplicationContext> {

	@Override
	public void initialize(GenericApplicationContext context) {
		DefaultListableBeanFactory defaultListableBeanFactory = context.getDefaultListableBeanFactory();
		defaultListableBeanFactory.setAutowireCandidateResolver(new ContextAnnotationAutowireCandidateResolver());
		defaultListableBeanFactory.setDependencyComparator(AnnotationAwareOrderComparator.INSTANCE);
		new NativeAgentApplication__BeanFactoryRegistrations().registerBeanDefinitions(defaultListableBeanFactory);
		new NativeAgentApplication__BeanFactoryRegistrations().registerAliases(defaultListableBeanFactory);
	}
}
